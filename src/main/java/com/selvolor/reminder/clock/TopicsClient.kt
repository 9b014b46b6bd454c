package com.selvolor.reminder.clock

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Lớp trừu tượng để tương tác với Topics API
 *
 * @property mTopicsManager Manager quản lý Topics API
 */
abstract class TopicsClient(
    protected val mTopicsManager: TopicsManager
) {
    /**
     * Xây dựng request để lấy topics
     *
     * @param request Request chứa thông tin cần thiết
     * @return GetTopicsRequest đã được cấu hình
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        // The caller's observation flag is passed on; the SDK name is the fixed one that
        // TopicsRequest reports.
        val topicsRequest: GetTopicsRequest =
            GetTopicsRequest.Builder().setAdsSdkName("com.google.android.gms.ads")
                .setShouldRecordObservation(request.shouldRecordObservation).build()
        return topicsRequest
    }

    /**
     * Chuyển đổi response từ hệ thống sang TopicsResult
     *
     * @param response Response từ hệ thống Topics API
     * @return TopicsResult chứa dữ liệu đã được biến đổi
     */
    open fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
        val topics = ArrayList<TopicInfo>()
        // Copies taxonomy version, model version and topic id for each topic. An empty response
        // gives an empty result.
        for (topic in response.topics) {
            topics.add(TopicInfo(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
        }
        return TopicsResult(topics)
    }

    /**
     * Lấy topics từ hệ thống
     *
     * @param request Request chứa thông tin cần thiết
     * @return TopicsResult chứa kết quả
     */
    open suspend fun getTopics(request: TopicsRequest): TopicsResult {
        val topicsRequest = buildRequest(request)
        // Suspends until ContinuationReceiver resumes it with the response. Cancelling the caller
        // stops the wait.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(
                topicsRequest,
                Runnable::run,
                continuation.asOutcomeReceiver()
            )
        }
        return toTopicsResult(response)
    }
}
