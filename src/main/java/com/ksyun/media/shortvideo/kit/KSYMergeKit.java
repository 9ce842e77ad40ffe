/*
 * Turns a list of video Uris into one merged file. Each entry is either used as is or first
 * transcoded into a work directory, and the collected paths are then merged into outputFile.
 * processFrom drives this as a chain. It calls itself directly for files it passes through or
 * skips, and from the transcode listener when a transcode finishes or fails, so transcodes run one
 * after another. The state field moves from IDLE to TRANSCODING to MERGING and back to IDLE in
 * deleteFiles, and the parameter setters refuse changes while busy. Every result reaches the
 * caller's listeners through a main-looper Handler.
 */
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ksyun.media.shortvideo.utils.FileUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class KSYMergeKit {
    /**
     * Receives the INFO_ codes below with a path or message, always on the main thread through
     * postInfo.
     */
    public interface OnInfoListener{
         void onInfo(int type, String info);
    }
    /**
     * Receives the ERROR_ codes; status carries the underlying kit's type code and extraInfo its
     * error value, both 0 for ERROR_MERGE_EMPTY.
     */
    public interface OnErrorListener{
         void onError(int type, int status, long extraInfo);
    }
    /**
     * Prefix of each transcoded file name inside the work directory; processFrom appends the list
     * index and .mp4, so index 2 gives workDir + "/newTranscode2.mp4".
     */
    public static final String TRANSCODE_SUBDIR = "/newTranscode";
    // -1            transcode    other error
    // -100          mergeFileInfo   other error
    // 101           mergeFileInfo    use file not exit
    public static final int ERROR_MERGE_FAILED = -100;
    public static final int ERROR_TRANSCODE_FAILED = -1;
    /**
     * Sent when the run yields no paths at all, for example when every entry is unsupported or
     * fails to transcode.
     */
    public static final int ERROR_MERGE_EMPTY = 101;
    // 1             transcode    do not not support type
    // 100           mergeFileInfo    success
    public static final int INFO_MERGE_FINISH = 100;
    public static final int INFO_TRANSCODE_UNSUPPORT = 1;
    // 2             transcode    stop excute by users
    public static final int INFO_TRANSCODE_STOPBYUSERS = 2;
    // 3             transcoding
    public static final int INFO_TRANSCODE_STARTED = 3;
    public Context context;
    /**
     * Paths to merge, in list order: source paths of entries not transcoded plus outputs reported
     * by the transcode kit; cleared by start and after a user stop.
     */
    public List<String> transcodedFiles;

    // transcode related params
    public float videoFps = 15;
    /**
     * Encoding settings copied into each new KSYTranscodeKit in processFrom; the setters ignore
     * changes during TRANSCODING or MERGING.
     */
    public int encodeMethod = 3;
    public int videoBitrate = 600000;
    public int audioBitrate = 48000;
    public int audioChannels = 1;
    public int audioSampleRate = 44100;
    public int audioCodecId = 1;
    public int videoCodecId = 1;
    public int targetWidth = 480;
    public int targetHeight = 480;
    // state related
    public int STATE_NONE = 0;
    public int STATE_IDLE = 1;
    public int STATE_TRANSCODING = 2;
    public int STATE_MERGING = 3;
    /**
     * Starts as STATE_NONE, but the constructor moves it to STATE_IDLE.
     */
    public int state = STATE_NONE;
    /**
     * Maps each Uri to its needs-transcode flag; when the map is null, every entry is type-checked
     * and transcoded.
     */
    public Map<Uri, Boolean> toTranscodeFiles;
    public KSYTranscodeKit transcodeKit;
    public KSYEasyMergeKit easyMergeKit;
    public OnInfoListener infoListener;
    public OnErrorListener errorListener;
    public boolean deleteFiles = false;
    /**
     * Index into the start list of the file being transcoded, counting passed-through and skipped
     * entries too.
     */
    public int currentFileIndex;
    public float transcodeProgress;
    /**
     * Bound to the main looper so listener calls run on the UI thread; null after release, which
     * drops all later posts.
     */
    public Handler handler;
    public String tempDir;
    public String outputFile;
    public static final String TAG = "KSYMergeKit";
    public KSYMergeKit(Context context){
        this.context = context;
        transcodedFiles = new LinkedList<String>();
        handler = new Handler(Looper.getMainLooper());
        state = STATE_IDLE;
    }

    //  indicating the index of transcode file position from 1
    public int getCurrentTransFileId(){
        // Example: while the third list entry transcodes, currentFileIndex is 2 and this returns
        // 3.
        return currentFileIndex+1;
    }

    // return the progress of the transcode files
    public float getTranscodeProgress(){
        // Reads live progress from the active kit; once the kit is cleared, the last value read
        // here is returned, since the field is only updated in this method.
        if(transcodeKit!=null){
            this.transcodeProgress = transcodeKit.getProgress();
        }
        return transcodeProgress;
    }
    public void release(){
        if(handler!=null){
            // Drops pending listener posts; any running transcode or merge kit is not stopped
            // here.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    public void setAudioBitrate(int audioBitrate) {
        // Busy check shared by the parameter setters: changes during TRANSCODING or MERGING are
        // dropped silently, not queued.
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.audioBitrate = audioBitrate;
    }

    public void setAudioChannels(int audioChannels) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.audioChannels = audioChannels;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.audioSampleRate = audioSampleRate;
    }

    public void setEncodeMethod(int encodeMethod) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.encodeMethod = encodeMethod;
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnInfoListener(OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setTargetSize(int targetWidth, int targetHeight) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    /**
     * @param toTranscodeFiles
     *            Map<Uri, needTranscode>指定哪些文件需要转码
     */
    public void setToTranscodeFiles(Map<Uri, Boolean> toTranscodeFiles) {
        this.toTranscodeFiles = toTranscodeFiles;
    }

    public void setVideoBitrate(int videoBitrate) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.videoBitrate = videoBitrate;
    }
    public void setVideoCodecId(int videoCodecId){
        // The codec id is validated before the busy check, so a bad id throws even while work is
        // running.
        if (videoCodecId != 1 &&
                videoCodecId != 2 &&
                videoCodecId != 3){
            throw new IllegalArgumentException("input video codecid error");
        }
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.videoCodecId = videoCodecId;
    }
    public void setVideoFps(float videoFps) {
        if (state == STATE_TRANSCODING || state == STATE_MERGING) {
            return;
        }
        this.videoFps = videoFps;
    }

    /**
     * Requires outputFile; tempDir may be null to use the default work directory. With deleteFiles
     * set, every collected path is removed after the merge or a stop, including source paths used
     * without transcoding. Results arrive through the listeners.
     */
    public void start(List<Uri> vlist, String outputFile, String tempDir, boolean deleteFiles) {
        if (outputFile == null) {
            throw new IllegalArgumentException("Must set ouputfile");
        }
        this.deleteFiles = deleteFiles;
        this.tempDir = tempDir;
        this.outputFile = outputFile;
        transcodedFiles.clear();
        processFrom(vlist, 0);
    }

    // stop the tanscode or the merge that is running
    public void stop() {
        // Only the kit matching the current state is stopped, and state is not changed here; for a
        // transcode, the listener's type 2002 branch cleans up and returns to IDLE.
        if (state == STATE_TRANSCODING && transcodeKit != null) {
            transcodeKit.stop();
            transcodeKit = null;
        } else if (state == STATE_MERGING && easyMergeKit != null) {
            easyMergeKit.stop();
            easyMergeKit.release();
            easyMergeKit = null;
        }
    }

    private void processFrom(final List<Uri> vlist, final int index) {

        // All entries are handled: merge whatever was collected, or report ERROR_MERGE_EMPTY when
        // nothing was.
        if (index >= vlist.size()) {
            if (transcodedFiles != null && transcodedFiles.size() > 0) {
                easyMergeKit = new KSYEasyMergeKit();
                easyMergeKit.setOnInfoListener(new KSYEasyMergeKit.OnInfoListener() {
                    @Override
                    public void onInfo(KSYEasyMergeKit kit, int type, String info) {
                        // 101: merge finished
                        if (type == 101) {
                            // Releases the kit before notifying; deleteFiles then returns the
                            // state to IDLE and removes the inputs if asked.
                            kit.release();
                            Log.d(TAG, "onInfo: type:" + INFO_MERGE_FINISH + " file:" + outputFile);
                            dispatchInfo(INFO_MERGE_FINISH, outputFile);
                            deleteFiles(transcodedFiles);
                        }
                    }
                });
                easyMergeKit.setOnErrorListener(new KSYEasyMergeKit.OnErrorListener() {
                    @Override
                    public void onError(KSYEasyMergeKit kit, int type, long error) {
                        kit.release();
                        // The merge kit's type becomes the status argument of the caller's
                        // onError.
                        dispatchError(ERROR_MERGE_FAILED, type, error);
                        deleteFiles(transcodedFiles);
                    }
                });
                easyMergeKit.start(transcodedFiles, outputFile);
                state = STATE_MERGING;
            }else{
                postError(ERROR_MERGE_EMPTY,0,0);
            }
        } else {
            // Entries flagged false are passed through untouched and the chain continues
            // synchronously. Example: flags a=false, b=true, c=false give [a, b's transcode
            // output, c] for the merge.
            if (toTranscodeFiles != null && !toTranscodeFiles.get(vlist.get(index))) {
                transcodedFiles.add(FileUtils.getPath(context, vlist.get(index)));
                processFrom(vlist, index + 1);
            } else {

                final String path = FileUtils.getPath(context, vlist.get(index));
                String mineType = FileUtils.getMimeType(new File(path));
                // Unsupported types are reported and skipped, so they never reach the merge.
                if (!FileUtils.isSupportedMimeType(mineType)) {
                    postInfo(INFO_TRANSCODE_UNSUPPORT, "Transcode: this file do not support(" + path + ")");
                    processFrom(vlist, index + 1);
                } else {
                    // A fresh kit per file; the current parameter fields are read at this moment.
                    transcodeKit = new KSYTranscodeKit();
                    transcodeKit.setEncodeMethod(encodeMethod);
                    transcodeKit.setTargetResolution(targetWidth, targetHeight);
                    transcodeKit.setAudioSampleRate(audioSampleRate);
                    transcodeKit.setAudioChannels(audioChannels);
                    transcodeKit.setVideoFps(videoFps);
                    transcodeKit.setVideoKBitrate(videoBitrate);
                    transcodeKit.setAudioKBitrate(audioBitrate);
                    transcodeKit.setVideoCodecId(videoCodecId);
                    transcodeKit.setOnInfoListener(new KSYTranscodeKit.OnInfoListener() {
                        @Override
                        public void onInfo(KSYTranscodeKit kit, int type, String info) {
                            Log.d(TAG,"transcode kit info:"+type);
                            // 2001: finished, 2002: stopped by user, 100: progress
                            if (type == 2001) {
                                // On finish, the kit's info string is taken as the output path and
                                // the next entry starts. An exception from that next step is
                                // logged and ends the chain without a listener call.
                                kit.release();
                                transcodedFiles.add(info);
                                transcodeKit = null;
                                try{
                                    processFrom(vlist, index + 1);
                                }catch (Exception e){
                                    Log.e(TAG,"File select error:"+e);
                                }
                            } else if (type == 2002) {
                                // from transcode stop,del the file just generate
                                // delete the transcode files
                                deleteFiles(transcodedFiles);
                                // Cleared after deletion so these paths cannot be merged or
                                // deleted again. No further entries are processed, so no merge
                                // follows a user stop.
                                transcodedFiles.clear();
                                transcodeKit = null;
                                dispatchInfo(INFO_TRANSCODE_STOPBYUSERS, null);
                            }else if(type == 100){
                                dispatchInfo(INFO_TRANSCODE_STARTED,info);
                            }
                        }
                    });
                    transcodeKit.setOnErrorListener(new KSYTranscodeKit.OnErrorListener() {
                        @Override
                        public void onError(KSYTranscodeKit kit, int type, long error) {
                            // A failed transcode is reported and then skipped like an unsupported
                            // file; the merge still runs with the remaining paths.
                            dispatchError(ERROR_TRANSCODE_FAILED, type, error);
                            kit.release();
                            transcodeKit = null;
                            processFrom(vlist, index + 1);
                        }
                    });
                    // Output goes to workDir + "/newTranscode" + index + ".mp4", so runs with the
                    // same tempDir reuse the same names.
                    StringBuilder newTranscodeFile = new StringBuilder(getWorkDir());
                    newTranscodeFile.append(TRANSCODE_SUBDIR)
                            .append(String.valueOf(index))
                            .append(".mp4");
                    transcodeKit.start(FileUtils.getPath(context, vlist.get(index)), newTranscodeFile.toString());
                    currentFileIndex = index;
                    state = STATE_TRANSCODING;
                }
            }
        }
    }
    // tempdir must ends without / and generate the transcode files in this dir
    // if set in null,use the /ksy_sv_transcode_test in the SdCard
    private String getWorkDir(){
        String workDir = tempDir;
        if(workDir == null) {
            workDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ksy_sv_transcode_test";
        }
        File dirFile = new File(workDir);
        // mkdir creates only the last directory level and its result is ignored, so the parent
        // must already exist.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        return workDir;
    }
    // delete transcode files if deleteFiles set,and change state to IDLE at the same time
    private void deleteFiles(List<String> transcodedFiles) {
        // Called on merge finish, merge failure and user stop; the state returns to IDLE even when
        // deleteFiles is false.
        state = STATE_IDLE;
        if (deleteFiles) {
            File oldFile;
            for (int i = 0; i < transcodedFiles.size(); i++) {
                oldFile = new File(transcodedFiles.get(i));
                // Missing paths and directories are skipped, and the delete results are ignored.
                if (oldFile.exists() && oldFile.isFile()) {
                    oldFile.delete();
                }
            }
        }
    }
    // post the info to ui thread
    private void postInfo(final int type, final String info){
        // Posting defers the listener to a later pass of the main loop even when called from the
        // main thread; with no handler, the event is dropped.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(infoListener !=null)
                        infoListener.onInfo(type,info);
                }
            });
        }
    }
    // post the error to ui thread
    private void postError(final int type, final int errorCode, final long errorInfo){
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(errorListener !=null)
                        errorListener.onError(type,errorCode,errorInfo);
                }
            });
        }
    }
    // post the info to ui thread
    private void dispatchInfo(final int type, final String info){
        // Both dispatch methods only forward to the post methods, so every listener call goes
        // through the handler.
        postInfo(type,info);
    }
    // post the error to ui thread
    private void dispatchError(final int type, final int errorCode, final long errorInfo){
        postError(type,errorCode,errorInfo);
    }
}
