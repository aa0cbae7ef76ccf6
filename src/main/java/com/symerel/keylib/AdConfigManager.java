/*
 * Keeps one lazily created instance that fetches a remote JSON config through Retrofit and stores
 * its ad, user and free-use flags in Paper storage, where the getters read them later. init must
 * run first: it sets the Retrofit instance, apiKey and versionCode that fetchAdConfig uses, and it
 * initialises Paper. fetchAdConfig writes defaults, then overwrites them from the response's
 * "setting" object and signals the callback. The splash, cha and video getters return their own
 * flag only while the master ad flag is on, and consumeFreeCount counts uses against the stored
 * free count.
 */
package com.symerel.keylib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import io.paperdb.Paper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AdConfigManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AdConfigManager sInstance;

    private String productName;
    /**
     * Stays 0 if the package lookup in init fails; it is compared as a string with the
     * "_no_..._version" config values.
     */
    private int versionCode;
    private Retrofit retrofit;
    private String apiKey;

    private AdConfigManager() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops a thread that
     * waited on the lock from creating a second instance.
     */
    public static AdConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (AdConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new AdConfigManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Must be called before fetchAdConfig and before any getter, because Paper.book() needs
     * Paper.init and the request needs retrofit and apiKey.
     */
    public void init(@NonNull Context context, @NonNull String productName, String apiKey) {
        this.productName = productName;
        this.retrofit = RetrofitClient.getInstance().getRetrofit();
        this.apiKey = apiKey;

        String packageName = context.getPackageName();
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure versionCode keeps its previous value, 0 if never set, so no
            // version-specific switch will match.
            e.printStackTrace();
        }

        Paper.init(context);
    }

    public void fetchAdConfig(@NonNull AdConfigCallback callback) {
        // Defaults are written before the request, so a failed request or missing fields leave ads
        // and user off, splash, cha and video on, and a free count of 0.
        Paper.book().write("IS_AD_OPEN", false);
        Paper.book().write("IS_USER_OPEN", false);

        //开屏、插屏、短视频激励默认开启
        Paper.book().write("IS_SPLASH_AD_OPEN", true);
        Paper.book().write("IS_CHA_AD_OPEN", true);
        Paper.book().write("IS_VIDEO_AD_OPEN", true);

        // USE_FREE_COUNT is not reset here, so uses counted earlier still count against the new
        // limit.
        Paper.book().write("FREE_COUNT", 0);

        // The request runs on the io scheduler and results arrive on the main thread, so both
        // callback methods run on the main thread.
        retrofit.create(ConfigApi.class).getConfig(apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // If the caller disposes this Disposable before a result arrives, the
                        // observer receives nothing further, so onConfigFinished is not called.
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(JsonObject value) {
                        int code = value.get("code").getAsInt();
                        // Any code other than 0 keeps the defaults written above, but the callback
                        // still runs.
                        if (code == 0) {
                            JsonObject dataObject = value.get("data").getAsJsonObject();

                            if (dataObject.has("setting")) {
                                JsonObject configObject = dataObject.get("setting").getAsJsonObject();
                                if (configObject.has("is_open_ad")) {
                                    String isOpenAd = configObject.get("is_open_ad").getAsString();
                                    // Only the exact string "1" turns ads on; "0", "true" or any
                                    // other value writes false.
                                    Paper.book().write("IS_AD_OPEN", "1".equals(isOpenAd));
                                }

                                // Example: productName "demo" with versionCode 12 reads
                                // "demo_no_ad_version"; a value of "12" writes false even if
                                // is_open_ad was "1", because this check runs after that one.
                                String productAdVersion = productName + "_no_ad_version";
                                if (configObject.has(productAdVersion)) {
                                    String noAdVersion = configObject.get(productAdVersion).getAsString();
                                    if (String.valueOf(versionCode).equals(noAdVersion)) {
                                        Paper.book().write("IS_AD_OPEN", false);
                                    }
                                }

                                // These per-version checks can only turn a flag off, never on.
                                String productSplashAdVersion = productName + "_no_kaiping_ad_version";
                                if (configObject.has(productSplashAdVersion)) {
                                    String noAdVersion = configObject.get(productSplashAdVersion).getAsString();
                                    if (String.valueOf(versionCode).equals(noAdVersion)) {
                                        Paper.book().write("IS_SPLASH_AD_OPEN", false);
                                    }
                                }

                                String productChaAdVersion = productName + "_no_chaping_ad_version";
                                if (configObject.has(productChaAdVersion)) {
                                    String noAdVersion = configObject.get(productChaAdVersion).getAsString();
                                    if (String.valueOf(versionCode).equals(noAdVersion)) {
                                        Paper.book().write("IS_CHA_AD_OPEN", false);
                                    }
                                }

                                String productVideoAdVersion = productName + "_no_quanping_ad_version";
                                if (configObject.has(productVideoAdVersion)) {
                                    String noAdVersion = configObject.get(productVideoAdVersion).getAsString();
                                    if (String.valueOf(versionCode).equals(noAdVersion)) {
                                        Paper.book().write("IS_VIDEO_AD_OPEN", false);
                                    }
                                }

                                if (configObject.has("is_open_user")) {
                                    String isOpenUser = configObject.get("is_open_user").getAsString();
                                    // Same rule as is_open_ad: only "1" enables the user flag.
                                    Paper.book().write("IS_USER_OPEN", "1".equals(isOpenUser));
                                }

                                // Runs after is_open_user, so a matching version disables the user
                                // flag whatever is_open_user said.
                                String productUserVersion = productName + "_no_user_version";
                                if (configObject.has(productUserVersion)) {
                                    String noUserVersion = configObject.get(productUserVersion).getAsString();
                                    if (String.valueOf(versionCode).equals(noUserVersion)) {
                                        Paper.book().write("IS_USER_OPEN", false);
                                    }
                                }

                                if (configObject.has("free_count")) {
                                    // Read as an int and stored as it is; when the key is absent
                                    // FREE_COUNT stays 0.
                                    int freeCount = configObject.get("free_count").getAsInt();
                                    Paper.book().write("FREE_COUNT", freeCount);
                                }
                            }
                        }
                        // Runs for every response that reaches onNext, whether or not it carried
                        // settings.
                        callback.onConfigFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures end here, with the defaults from the start of
                        // fetchAdConfig still stored.
                        callback.onConfigFinished();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public boolean isAdOpen() {
        // Returns false if nothing was ever stored.
        return Paper.book().read("IS_AD_OPEN", false);
    }

    public boolean isChaAdOpen() {
        // The stored flag only matters while the master ad flag is on; if the flag was never
        // written it reads as true.
        if (isAdOpen()) {
            return Paper.book().read("IS_CHA_AD_OPEN", true);
        }

        return false;
    }

    public boolean isSplashAdOpen() {
        if (isAdOpen()) {
            return Paper.book().read("IS_SPLASH_AD_OPEN", true);
        }

        return false;
    }


    public boolean isUserOpen() {
        return Paper.book().read("IS_USER_OPEN", false);
    }

    public boolean isVideoAdOpen() {
        if (isAdOpen()) {
            return Paper.book().read("IS_VIDEO_AD_OPEN", true);
        }

        return false;
    }

    /**
     * Example: FREE_COUNT 3 and USE_FREE_COUNT 0 give true, true, true, then false, with
     * USE_FREE_COUNT ending at 3; this method never lowers it.
     */
    public boolean consumeFreeCount() {
        int freeCount = Paper.book().read("FREE_COUNT", 0);
        // A limit of 0 or less always refuses, without reading the used count.
        if (freeCount <= 0) {
            return false;
        }

        int usedCount = Paper.book().read("USE_FREE_COUNT", 0);
        if (usedCount < freeCount) {
            Paper.book().write("USE_FREE_COUNT", ++usedCount);
            return true;
        }

        return false;
    }

    /**
     * Receives the Disposable when the request starts and onConfigFinished once it ends by result
     * or error.
     */
    public interface AdConfigCallback {
        void onConfigFinished();

        void onSubscribe(Disposable d);
    }
}
