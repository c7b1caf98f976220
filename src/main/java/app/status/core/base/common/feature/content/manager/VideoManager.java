package app.status.core.base.common.feature.content.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

import app.status.core.base.common.feature.content.model.VideoModel;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Status videos shared by the list and the player: the list of the category on screen
 * (cachedVideos, paged from the backend), the liked videos kept in preferences, and the download
 * progress dialog.
 */
public class VideoManager {

    public static final String FEED_URL = "https://backend.example/feed/video.php";
    public static final int PAGE_SIZE = 10;

    public interface VideoLoadCallback {
        void onLoaded(boolean hasMore);
    }

    /** The category whose videos cachedVideos holds; null lists every category. */
    public static String categoryId;
    public static ArrayList<VideoModel> cachedVideos = new ArrayList<>();
    public static ArrayList<VideoModel> likedVideos = new ArrayList<>();

    private static VideoManager instance;
    private static SharedPreferences prefs;

    private Dialog progressDialog;
    public TextView progressText;

    public static VideoManager getInstance() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    /** Reads the liked videos kept in preferences into likedVideos (the same list object). */
    public static void init(Activity activity) {
        prefs = activity.getSharedPreferences("status_videos", Context.MODE_PRIVATE);
        ArrayList<VideoModel> saved = new Gson().fromJson(prefs.getString("liked_videos", "[]"),
                new TypeToken<ArrayList<VideoModel>>() {
                }.getType());
        likedVideos.clear();
        likedVideos.addAll(saved);
    }

    /** Makes the given list of the given category the one the player and loadVideos use. */
    public static void setCategory(String catid, ArrayList<VideoModel> videos) {
        categoryId = catid;
        cachedVideos = videos;
    }

    /**
     * Appends the next page of the category's videos to cachedVideos. A short last page means
     * there is nothing more to ask for.
     */
    public static void loadVideos(final VideoLoadCallback callback) {
        final ArrayList<VideoModel> target = cachedVideos;
        if (target.size() % PAGE_SIZE != 0) {
            callback.onLoaded(false);
            return;
        }
        final int page = target.size() / PAGE_SIZE + 1;
        String url = FEED_URL + "?page=" + page + "&limit=" + PAGE_SIZE;
        if (categoryId != null) {
            url += "&catid=" + Uri.encode(categoryId);
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.setResponseTimeout(50000);
        client.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("VideoManager", "video feed failed", throwable);
                callback.onLoaded(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONArray array = jsonObject.getJSONArray("items");
                    // A page that another request already added is not added twice.
                    if (target.size() == (page - 1) * PAGE_SIZE) {
                        for (int j = 0; j < array.length(); j++) {
                            target.add(new Gson().fromJson(array.getJSONObject(j).toString(), VideoModel.class));
                        }
                    }
                    callback.onLoaded(target.size() < jsonObject.getInt("total"));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onLoaded(false);
                }
            }
        });
    }

    /** Likes the video, or unlikes it when it is liked already; true when it is liked now. */
    public boolean toggleLike(VideoModel video, Activity activity) {
        if (prefs == null) {
            init(activity);
        }
        boolean liked = true;
        for (int i = 0; i < likedVideos.size(); i++) {
            if (likedVideos.get(i).url.equals(video.url)) {
                likedVideos.remove(i);
                liked = false;
                break;
            }
        }
        if (liked) {
            likedVideos.add(video);
        }
        prefs.edit().putString("liked_videos", new Gson().toJson(likedVideos)).apply();
        return liked;
    }

    /** A dialog that cannot be cancelled, whose progressText the download task writes to. */
    public void showProgress(Activity activity) {
        hideProgress();
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.dialog_download_progress);
        progressDialog.setCancelable(false);
        progressText = progressDialog.findViewById(R.id.tv_download_progress);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
