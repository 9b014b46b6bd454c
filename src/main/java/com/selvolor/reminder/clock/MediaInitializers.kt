package com.selvolor.reminder.clock

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

// Glide VideoDecoder's MediaInitializer (package-private upstream), for the retriever and the extractor.
interface RetrieverInitializer {
    /**
     * o is passed through as the caller gives it; its type is up to the implementation.
     */
    fun initializeRetriever(retriever: MediaMetadataRetriever, o: Any?)
}

interface ExtractorInitializer {
    fun initializeExtractor(extractor: MediaExtractor, o: Any?)
}
