/*
 * Runs a small HTTP server on a fixed port that lets a Cast receiver fetch local media and album
 * art. A request is served only if its uri query parameter is in SERVED_URIS, the set that
 * CastWebServerHelper fills as it builds URLs. The request path then selects album art, read
 * through the content resolver, or a media file read from disk with Range support.
 * getLocalIPAddress finds the device address used to build those URLs.
 */
package com.library.metis.media.service.cast;

import android.content.Context;
import android.net.Uri;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CastWebServer extends NanoHTTPD {

	public static final String TAG="CastWebServer";
	
	public static final int PORT = 8080;
	public static final String PARAM_NAME_URI = "uri";
	public static final String PATH_NAME_ALBUM_MEDIA = "media";
	public static final String PATH_NAME_ALBUM_ART = "albumart";

	/**
	 * Fills base URL, path segment, parameter name and encoded uri, giving for example
	 * base/media?uri=encoded-path.
	 */
	static final String BASE_URL_FORMAT = "%s/%s?%s=%s";
	static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

	// uris handed out by CastWebServerHelper; only these are served
	static final Set<String> SERVED_URIS = Collections
			.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

	private Context context;

	public CastWebServer(Context context) {
		super(PORT);
		this.context = context;
	}

	@Override
	public Response serve(IHTTPSession session) {
		HashMap<String, String> files = new HashMap<String, String>();
		Method method = session.getMethod();
		// Only PUT and POST bodies are parsed; a parse failure is answered with the exception's
		// status, or 500 for an IOException.
		if (Method.PUT.equals(method) || Method.POST.equals(method)) {
			try {
				session.parseBody(files);
			} catch (IOException ioe) {
				return newFixedLengthResponse(Response.Status.INTERNAL_ERROR,
						NanoHTTPD.MIME_PLAINTEXT,
						"SERVER INTERNAL ERROR: IOException: "
								+ ioe.getMessage());
			} catch (ResponseException re) {
				return newFixedLengthResponse(re.getStatus(),
						NanoHTTPD.MIME_PLAINTEXT, re.getMessage());
			}
		}
		// request path
		String uri = session.getUri();
		// params mediaUri
		String mediaUri = session.getParms().get(PARAM_NAME_URI);

		// An unknown uri, or a path containing neither segment, falls through to the fallback text
		// at the end.
		if (mediaUri != null && SERVED_URIS.contains(mediaUri)) {
			// for Album Art request
			if (uri.contains(PATH_NAME_ALBUM_ART)) {
				// Album art is opened as a content URI and streamed chunked, with no length given.
				InputStream iStream = null;
				try {
					iStream = context.getContentResolver().openInputStream(
							Uri.parse(mediaUri));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return newFixedLengthResponse(Response.Status.NOT_FOUND,
							NanoHTTPD.MIME_PLAINTEXT, "Find Resource Fail.....");
				}
				return newChunkedResponse(Response.Status.OK, "image/jpg",
						iStream);
			}

			// for media file
			else if(uri.contains(PATH_NAME_ALBUM_MEDIA)){
				Map<String, String> headers = session.getHeaders();
				try {
					// A Range header gets a partial response, otherwise the whole file is sent.
					// The disk path is the parsed URI's path, so both a plain path and a file URI
					// resolve to the file.
					if (headers!=null&&headers.get("range")!=null) {
						return getPartialResponse(Uri.parse(mediaUri).getPath(), "audio/mp3",headers.get("range"));
					}else {
						return getFullResponse(Uri.parse(mediaUri).getPath(),
								"audio/mp3");
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return newFixedLengthResponse(Response.Status.NOT_FOUND,
							NanoHTTPD.MIME_PLAINTEXT, "Find Resource Fail.....");
				} catch (IOException e) {
					e.printStackTrace();
					return newFixedLengthResponse(Response.Status.INTERNAL_ERROR,
							NanoHTTPD.MIME_PLAINTEXT, "Find Resource Fail.....");
				}
			}
		}

		// This fallback is sent with status OK.
		return newFixedLengthResponse("Find Resource Fail.....");
	}

	/**
	 * Sends the whole file with its length as the content length.
	 */
	private Response getFullResponse(String file, String mime)
			throws FileNotFoundException {
		File mediaFile = new File(file);
		FileInputStream fis = new FileInputStream(mediaFile);
		return newFixedLengthResponse(Response.Status.OK, mime, fis,
				mediaFile.length());
	}

	private Response getPartialResponse(String file, String mime,
			String rangeHeader) throws IOException {
		File mediaFile = new File(file);
		// Strips the leading bytes= unit, so a single range is handled.
		String rangeValue = rangeHeader.trim().substring("bytes=".length());
		long fileLength = mediaFile.length();
		long start, end;
		// Suffix form: bytes=-500 on a 2000-byte file gives start 1500 and end 1999; a suffix
		// longer than the file starts at 0.
		if (rangeValue.startsWith("-")) {
			end = fileLength - 1;
			start = Math.max(0, fileLength - Long.parseLong(rangeValue.substring("-".length())));
		} else {
			// Explicit form: bytes=100- runs to the last byte, and bytes=100-199 gives 100 to 199.
			String[] range = rangeValue.split("-");
			start = Long.parseLong(range[0]);
			end = range.length > 1 ? Long.parseLong(range[1]) : fileLength - 1;
		}
		// An end past the file is clamped, so 0-5000 on 2000 bytes becomes 0-1999.
		if (end > fileLength - 1) {
			end = fileLength - 1;
		}
		if (start <= end) {
			// The range is inclusive: 100-199 is 100 bytes.
			long contentLength = end - start + 1;
			FileInputStream fileInputStream = new FileInputStream(mediaFile);
			// Skipping moves the stream to the first requested byte before it is sent.
			fileInputStream.skip(start);
			Response response = newFixedLengthResponse(
					Response.Status.PARTIAL_CONTENT, mime, fileInputStream,
					contentLength);
			response.addHeader("Content-Length", contentLength + "");
			response.addHeader("Content-Range", "bytes " + start + "-" + end
					+ "/" + fileLength);
			response.addHeader("Content-Type", mime);
			return response;
		} else {
			// A start beyond the end gets the whole file with status OK instead.
			FileInputStream fileInputStream = new FileInputStream(mediaFile);
			return newFixedLengthResponse(Response.Status.OK, mime,
					fileInputStream, fileLength);
		}

	}

	/**
	 * Returns the first non-loopback address of the requested family. An IPv6 address has its
	 * scope id removed and is upper-cased. Any exception, or no match, yields an empty string.
	 */
	public static String getLocalIPAddress(boolean useIPv4) {
		try {
			for (Iterator iterator = Collections.list(
					NetworkInterface.getNetworkInterfaces()).iterator(); iterator
					.hasNext();) {
				NetworkInterface intf = (NetworkInterface) iterator.next();
				for (Iterator addressIterator = Collections.list(
						intf.getInetAddresses()).iterator(); addressIterator
						.hasNext();) {
					InetAddress inetaddress = (InetAddress) addressIterator.next();
					if (!inetaddress.isLoopbackAddress()) {
						String hostAddress = inetaddress.getHostAddress();
						boolean isIPv4 = hostAddress.indexOf(':') < 0;
						if (useIPv4) {
							if (isIPv4)
								return hostAddress;
						} else if (!isIPv4) {
							// strip the IPv6 scope id
							int scopeIndex = hostAddress.indexOf('%');
							return scopeIndex >= 0 ? hostAddress.substring(0, scopeIndex).toUpperCase()
									: hostAddress.toUpperCase();
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}
}
