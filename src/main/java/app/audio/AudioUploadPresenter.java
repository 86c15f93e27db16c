/*
 * Uploads an audio file and then adds or updates its record on the server, reporting to an
 * AudioUploadView. The async entry points show progress on the caller's thread and run the file
 * upload on a new worker thread. If the upload returns an empty URL, a failure is posted to the
 * main thread. Otherwise the URL and a scaled duration go to uploadAudio or uploadAudioWithId,
 * which call addAudio or updateAudio on the AlbumService. The view and model are set in the
 * constructor and read by every callback.
 */
package app.audio;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AccosstingP;
import com.app.util.MLog;
import com.cyretor.newssteward.R;

import data.AlbumService;
import data.DataManager;

import base.BasePresenter;

import ui.BaseView;

public class AudioUploadPresenter extends BasePresenter {
    /**
     * 模型层
     */
    public AlbumService model;
    /**
     * View接口类
     */
    public AudioUploadView view;

    /**
     * Takes the view that every later callback reports to; the service always comes from
     * DataManager.
     */
    public AudioUploadPresenter(AudioUploadView view) {
        this.view = view;
        if (model == null)
            model = DataManager.getAlbumService();
    }

    /**
     * Static accessor the anonymous callbacks use to reach the enclosing presenter's view.
     */
    public static AudioUploadView getView(AudioUploadPresenter presenter) {
        return presenter.view;
    }

    @Override
    public BaseView getBaseView() {
        return this.view;
    }

    public void uploadAudio(String audio_type, String hide_region, String audio_url, long audio_duration) {

        // The narrowing cast keeps only the low 32 bits, so values that fit in an int, such as the
        // seconds passed by uploadUserAudioAsync, arrive unchanged.
        int audio_fen_duration = (int) audio_duration;
        // hide_region is not sent; the request always uses an empty value
        model.addAudio(audio_type, "", audio_url, audio_fen_duration, new RequestDataCallback<AccosstingP>() {
            @Override
            public void dataCallback(AccosstingP data) {


                // requestDataFinish ends the progress shown by uploadUserAudioAsync, whatever the
                // answer.
                getView(AudioUploadPresenter.this).requestDataFinish();
                // A message appears only when checkCallbackData accepts the reply and its error
                // code is 0; every other reply ends after the progress is closed.
                if (checkCallbackData(data, false)) {

                    if (data.getError() == 0) {

                        getView(AudioUploadPresenter.this).showMessage(data.getError_reason());

                    }
                }

            }
        });
    }
    public void uploadAudioWithId(int audio_id, String audio_type, String hide_region, final String audio_url, long audio_duration) {

        int audio_fen_duration = (int) audio_duration;
        // hide_region is not sent; the request always uses an empty value
        model.updateAudio(audio_id,audio_type, "", audio_url, audio_fen_duration, new RequestDataCallback<AccosstingP>() {
            @Override
            public void dataCallback(AccosstingP data) {


                // As in uploadAudio, progress ends before the reply is checked, so it closes even
                // when the reply is rejected.
                getView(AudioUploadPresenter.this).requestDataFinish();
                if (checkCallbackData(data, false)) {

                    if (data.getError() == 0) {

                        getView(AudioUploadPresenter.this).showMessage(data.getError_reason());

                    }
                    // Runs for every accepted reply, so error code 0 shows error_reason both as a
                    // message and as a toast, and a non-zero code shows only the toast.
                    getView(AudioUploadPresenter.this).showToast(data.getError_reason());


                }

            }
        });
    }

    /** Tells the view, on the main thread, that the file did not reach the server. */
    private void uploadFailed() {
        // Posting to the main looper lets the worker thread of the async methods reach the view,
        // since Android views must be touched on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getView(AudioUploadPresenter.this).requestDataFinish();
                getView(AudioUploadPresenter.this).showToast("上传失败，请重试");
            }
        });
    }

    public void uploadUserAudioAsync(final String filePath, final long duration) {

        // Progress is shown before the thread starts, so it stays visible while the upload blocks
        // the worker; the reply callback or uploadFailed ends it.
        getView(this).showProgress(R.string.loading, false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The upload runs on this worker thread, not the caller's; an empty URL means it
                // failed, and nothing is saved.
                String audioUrl = DataManager.getUploader()
                        .upload(filePath, "user");
                if (TextUtils.isEmpty(audioUrl)) {
                    MLog.i("kestrel", "阿里云上传失败");
                    uploadFailed();
                    return;
                }
                // Integer division drops the remainder: 65432 becomes 65.
                long audioDuration = duration / 1000;
                // Still on the worker thread; the record is added with the fixed type
                // audio/normal.
                uploadAudio("audio/normal", "", audioUrl, audioDuration);

            }
        }).start();

    }
    public void uploadAudioAsyncWithId(final int audioId,final String filePath, final long duration) {

        // Same flow as uploadUserAudioAsync, but the last step updates the record with audioId
        // instead of adding a new one.
        getView(this).showProgress(R.string.loading, false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String audioUrl = DataManager.getUploader()
                        .upload(filePath, "user");
                if (TextUtils.isEmpty(audioUrl)) {
                    MLog.i("kestrel", "阿里云上传失败");
                    uploadFailed();
                    return;
                }
                long audioDuration = duration / 1000;
                uploadAudioWithId(audioId,"audio/normal", "", audioUrl, audioDuration);

            }
        }).start();

    }
}
