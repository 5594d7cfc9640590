package com.selbera.live.bean;

/** Body of the upload reply: the id of the stored temporary file. */
public class UploadFileResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private long id;

        public long getId() {
            return id;
        }
    }
}
