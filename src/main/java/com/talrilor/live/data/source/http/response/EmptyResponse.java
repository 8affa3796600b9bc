package com.talrilor.live.data.source.http.response;

/** The data of an answer that carries nothing. */
public class EmptyResponse {
}
