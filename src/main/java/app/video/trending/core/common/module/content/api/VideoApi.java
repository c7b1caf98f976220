/*
 * Wraps a Retrofit client for the trending backend, whose answers are raw JSON bodies parsed by
 * hand with org.json. fetchVideos enqueues an asynchronous request, turns the videos array into
 * VideoItem objects and reports them with the total through the app's own Callback. syncCategory
 * runs a blocking request on a single-thread executor and hands the parsed categories and the
 * returned version to VideoRepository.saveSync. getInstance hands out one shared instance, and its
 * TrendingService is built once in the constructor.
 */
package app.video.trending.core.common.module.content.api;

import android.os.Handler;
import android.os.Looper;

import app.video.trending.core.common.module.content.database.VideoRepository;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The trending backend: pages of videos, and the category lists that syncCategory stores in the
 * local database. Page callbacks run on the main thread; syncs run one after another on a
 * background thread.
 */
public class VideoApi {
    /**
     * Every TrendingService path is resolved against this base; Retrofit requires a base URL that
     * ends with a slash.
     */
    public static final String BASE_URL = "http://studio.example/trending/api/";
    /**
     * Reported for any transport failure, as opposed to the "Server error" texts used when an
     * answer arrives but cannot be used.
     */
    private static final String NETWORK_ERROR = "Network Not Available, scroll down to try again";
    private static VideoApi instance;
    /**
     * A single worker means two syncCategory calls never overlap, so their saveSync transactions
     * happen in the order they were submitted.
     */
    private static final ExecutorService SYNC_EXECUTOR = Executors.newSingleThreadExecutor();
    private final TrendingService service;

    /**
     * For each fetchVideos request exactly one of these two methods is called, either with the
     * parsed page or with a message.
     */
    public interface Callback<T> {
        void onSuccess(ArrayList<T> items, int total);

        void onError(String message);
    }

    public interface TrendingService {
        @GET("video/by/{identifier}/{viewType}/{page}/{pageSize}/{sortField}/{sortOrder}")
        Call<ResponseBody> listVideos(@Path("identifier") int identifier,
                                      @Path("viewType") int viewType,
                                      @Path("page") int page,
                                      @Path("pageSize") int pageSize,
                                      @Path("sortField") String sortField,
                                      @Path("sortOrder") String sortOrder,
                                      @Query("search") String search);

        /**
         * Returns the raw JSON body; the caller reads the categories and version fields itself.
         */
        @GET("category/all/{viewType}")
        Call<ResponseBody> listCategories(@Path("viewType") int viewType, @Query("version") String version);
    }

    public VideoApi() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        mainHandler.post(runnable);
                    }
                })
                .build();
        this.service = retrofit.create(TrendingService.class);
    }

    /**
     * synchronized so two threads calling it first at the same time cannot both create an
     * instance; later calls return the same object.
     */
    public static synchronized VideoApi getInstance() {
        if (instance == null) {
            instance = new VideoApi();
        }
        return instance;
    }

    /**
     * Asks for one page (1-based) of videos. A null or empty searchValue is left out of the
     * request. The callback gets the page's videos and the total count of the whole result.
     */
    public void fetchVideos(int videoIdentifier, int identifier, String sortField, String sortOrder, String searchValue, int page, int pageSize, final Callback<VideoItem> callback) {
        // Turns an empty string into null so the search parameter is dropped from the URL rather
        // than sent with no value.
        String search = (searchValue == null || searchValue.length() == 0) ? null : searchValue;
        // The identifier argument fills the identifier path segment and videoIdentifier fills the
        // viewType segment.
        this.service.listVideos(identifier, videoIdentifier, page, pageSize, sortField, sortOrder, search).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status or a missing body ends here with the HTTP code, for example
                // "Server error 404".
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError("Server error " + response.code());
                    return;
                }
                ArrayList<VideoItem> videos = new ArrayList<>();
                int total;
                try {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    JSONObject json = new JSONObject(response.body().string());
                    // optInt gives 0 when total is missing or not a number, so such an answer
                    // still succeeds with a total of 0.
                    total = json.optInt("total");
                    JSONArray array = json.optJSONArray("videos");
                    // Because the condition checks array for null, an answer without a videos
                    // array yields an empty list rather than an error.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        // getJSONObject throws for an element that is not an object, which sends
                        // the whole page to the catch below.
                        JSONObject item = array.getJSONObject(i);
                        VideoItem videoItem = new VideoItem();
                        // optString yields an empty string rather than null for a missing key, and
                        // a missing view_type becomes 0.
                        videoItem.setTitle(item.optString("title"));
                        videoItem.setVideoUrl(item.optString("video_url"));
                        videoItem.setImageUrl(item.optString("image_url"));
                        videoItem.setViewType(item.optInt("view_type"));
                        videos.add(videoItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError("Server error: bad answer");
                    return;
                }
                // For example, {"total":42,"videos":[three objects]} asked with pageSize 3 calls
                // onSuccess with 3 items and 42.
                callback.onSuccess(videos, total);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers lost connections, timeouts and cancelled calls alike, since no HTTP
                // answer was received.
                callback.onError(NETWORK_ERROR);
            }
        });
    }

    /**
     * Fetches the categories of one view type in the background. syncState is the version stored
     * by the last sync; the backend sends the list only when its version differs, and the
     * repository then replaces that view type's categories. A failed sync leaves the store as it
     * was.
     */
    public Future<?> syncCategory(final VideoRepository repository, final int viewType, final String syncState) {
        // The returned Future lets a caller wait for or cancel the sync; the task catches its own
        // exceptions, so get() does not report them.
        return SYNC_EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() blocks the worker thread until the answer arrives.
                    Response<ResponseBody> response = VideoApi.this.service.listCategories(viewType, syncState).execute();
                    // Returning here leaves the repository untouched, so the old version and sync
                    // time stay and needsSync keeps reporting the view type as due.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(response.body().string());
                    // categories stays null when the answer has no categories array, which tells
                    // saveSync to keep the stored list and record only the new version and time.
                    ArrayList<VideoItem> categories = null;
                    JSONArray array = json.optJSONArray("categories");
                    if (array != null) {
                        categories = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            VideoItem category = new VideoItem();
                            category.setIdentifier(item.optInt("identifier"));
                            category.setTitle(item.optString("title"));
                            // The view type comes from the request, not the answer, so each row is
                            // stored under the view type that was asked for.
                            category.setViewType(viewType);
                            categories.add(category);
                        }
                    }
                    // A missing version field is stored as an empty string, and saveSync writes
                    // the list and the state in one transaction.
                    repository.saveSync(viewType, json.optString("version"), categories);
                } catch (Exception e) {
                    // Network and parse failures alike are only logged here.
                    e.printStackTrace();
                }
            }
        });
    }
}
