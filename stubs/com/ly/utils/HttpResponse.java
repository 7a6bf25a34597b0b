// Stand-in for the host framework's HTTP answer: status code (-1 when the connection failed) and body.
package com.ly.utils;

public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() { return code; }
    public String getBody() { return body; }
}
