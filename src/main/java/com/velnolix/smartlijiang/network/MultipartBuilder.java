/*
 * Turns local files and text fields into OkHttp multipart parts for upload requests. File bodies
 * are read from disk when the request is written, and each part goes under a form field name.
 */
package com.velnolix.smartlijiang.network;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件(照片)上传的封装类
 */
public class MultipartBuilder {

    /**
     * Every file becomes a part under the same field name "file", with its own file name and an
     * image/png type whatever its real format. The list is presized to files.size(), and an empty
     * input gives an empty list.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // A File-backed RequestBody reads the file only when the body is written, so a file
            // removed before the request runs fails at that point.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Plain text field with no file name. For example, toRequestBodyOfText("nick", "abc") yields a
     * form field named nick with the value abc.
     */
    public static MultipartBody.Part toRequestBodyOfText(String name, String content) {
        return MultipartBody.Part.createFormData(name, content);
    }

    /**
     * Single-file variant in which the caller picks the field name; the part's file name comes
     * from file.getName().
     */
    public static MultipartBody.Part toRequestBodyOfImage(String name, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }
}
