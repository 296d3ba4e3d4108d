/*
 * Collects POST parameters and builds the request entity. put stores text values and files in
 * insertion order; getEntity picks the form encoding when no file was added, and otherwise builds
 * a multipart body of text parts followed by file parts. FinalHttp calls getEntity once per POST
 * request it builds.
 */
package com.rentalor.appformwork.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters of a POST: sent as a UTF-8 form, or as multipart/form-data once a file is put.
 * Keys go out as given (bracket keys such as books[0][books_id] included).
 */
public class AjaxParams {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * LinkedHashMap keeps the order keys were put; putting a key again replaces its value in
	 * place.
	 */
	private final Map<String, String> mParams = new LinkedHashMap<String, String>();
	private final Map<String, File> mFiles = new LinkedHashMap<String, File>();
	private final Map<String, String> mFileTypes = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		// A null key or value is dropped without error.
		if (key != null && value != null) {
			mParams.put(key, value);
		}
	}

	public void put(String key, File file, String contentType) throws FileNotFoundException {
		// The file is checked when put, not when the entity is built later.
		if (file == null || !file.isFile()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		mFiles.put(key, file);
		// A null content type is kept and later sent as the default binary type.
		mFileTypes.put(key, contentType);
	}

	public HttpEntity getEntity() {
		if (mFiles.isEmpty()) {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> e : mParams.entrySet()) {
				pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
			}
			// For put("a","1") and put("b","x y") the body is a=1&b=x+y, with non-ASCII text
			// percent-encoded as UTF-8.
			return new UrlEncodedFormEntity(pairs, UTF_8);
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(UTF_8);
		ContentType text = ContentType.create("text/plain", UTF_8);
		for (Map.Entry<String, String> e : mParams.entrySet()) {
			// Text parts are marked text/plain with UTF-8, so non-ASCII values survive in
			// multipart bodies.
			builder.addTextBody(e.getKey(), e.getValue(), text);
		}
		for (Map.Entry<String, File> e : mFiles.entrySet()) {
			String type = mFileTypes.get(e.getKey());
			// Each file part takes the file's own name as its filename.
			builder.addBinaryBody(e.getKey(), e.getValue(),
					type == null ? ContentType.DEFAULT_BINARY : ContentType.create(type), e.getValue().getName());
		}
		return builder.build();
	}
}
