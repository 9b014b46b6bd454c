package com.selvolor.reminder.clock

// androidx.privacysandbox.ads.adservices.topics GetTopicsResponse and Topic (not on the classpath).
class TopicsResult(val topics: List<TopicInfo>)

/**
 * Each entry pairs a topic id with the taxonomy and model versions it came from.
 */
class TopicInfo(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
