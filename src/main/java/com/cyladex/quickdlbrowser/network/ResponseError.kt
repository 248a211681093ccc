package com.cyladex.quickdlbrowser.network

/** Why a post failed: no answer at all, or an answer other than 200. */
enum class ResponseError {
    NO_INTERNET_ERROR,
    SERVER_ERROR
}
