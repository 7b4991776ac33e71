/*
 * Serializes objects to and from the app's private files on one background thread.
 * doWriteCacheTask and doReadCacheTask check their arguments, wrap them in a command and enqueue
 * it; run() takes commands one at a time and calls execute(), which comes back into
 * serializeObjectAsync or deserializeObjectAsync. With one worker and a FIFO queue, commands
 * finish in queue order, so a read queued after a write of the same file sees that write. Read
 * results reach the main thread through a Handler.
 */
package com.synerel.vstrip.utils.filecache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.synerel.vstrip.base.VipTripApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 工具类 - 将对象序列化本地或者从本地序列化成对象.<br/>
 * 文件默认缓存到 VipTripApplication.getAppInstance().getFilesDir()目录下面<br/>
 */
public final class FileCacheManager implements Runnable{

    private static final String sTAG = FileCacheManager.class.getSimpleName();
    /**
     * Unbounded FIFO queue shared by callers and the worker; put() does not wait for space, and
     * take() blocks while it is empty.
     */
    private BlockingQueue<Command<?>> mQueue = new LinkedBlockingDeque<Command<?>>();
    private Thread mThread;
    private volatile boolean mIsRunning = false;
    private Context mContext;
    private static FileCacheManager mCacheMgr = null;

    /**
     * Lazily creates the single instance under the class lock; the first call also starts the
     * worker thread and needs the application instance to exist.
     */
    public static synchronized FileCacheManager getInstance() {
        if (mCacheMgr == null) {
            mCacheMgr = new FileCacheManager();
        }
        return mCacheMgr;
    }

    private FileCacheManager() {
        mContext = VipTripApplication.getAppInstance();
        if (!mIsRunning) {
            mIsRunning = true;
            mThread = new Thread(this, sTAG);
            mThread.start();
        }
    }

    /**
     * 从本地读取指定文件名字的对象
     */
    public <T> void doReadCacheTask(Class<T> type, String fileName,
            ICacheCallback<T> callbak) {
        // 如果文件名为空，则不执行缓存
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        CommandRead<T> read = new CommandRead<T>();
        read.type = type;
        read.callbak = callbak;
        read.fileName = fileName;
        try {
            mQueue.put(read);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将对象写入本地
     */
    public void doWriteCacheTask(Object object, String fileName) {
        // 如果要写入的对象为空或者文件名为空，则不执行缓存
        if (object == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        CommandWrite<Object> write = new CommandWrite<Object>();
        write.object = object;
        write.fileName = fileName;
        try {
            mQueue.put(write);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void run() {
        // Background priority keeps file I/O from competing with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
             try {
                  Command<?> cmd = mQueue.take();
                  if (cmd != null) {
                       cmd.execute();
                  }
             } catch (Exception e) {
                  e.printStackTrace();
             }
        }
    }

    /**
     * 将对象序列化到本地文件
     */
    void serializeObjectAsync(Object object, String fileName) {
        // Runs on the worker thread when a CommandWrite executes and returns only after the file
        // is written or the write fails.
        serializeObjectToCache(object, fileName);
    }

    /**
     * 将对象写入本地
     * 
     * <br>可能的异常
     * <br>FileNotFoundException<br>
     *     IOException<br>
     *     Exception<br>
     */
    private void serializeObjectToCache(Object object, String fileName) {
        // 如果要写入的对象为空，则不序列化本地
        if (object == null) {
            return;
        }
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            File file = new File(mContext.getCacheDir().getAbsolutePath()
                    + File.separator + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // openFileOutput 自己检查目录，所以不用主动创建
            fos = this.mContext
                    .openFileOutput(fileName, Context.MODE_PRIVATE);
            // fos was opened with MODE_PRIVATE, which replaces any previous contents of the file.
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // An object that isn't Serializable makes writeObject throw an IOException, which is
            // caught and logged below.
            oos = new ObjectOutputStream(bos);
            // 写入
            oos.writeObject(object);
            oos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(oos);
            // fos is closed separately because oos stays null if the ObjectOutputStream
            // constructor failed; closing it again after oos is harmless.
            closeStream(fos);
        }
    }

    /**
     * 从本地读取对象
     */
    <T> void deserializeObjectAsync(Class<T> type, String fileName,
            final ICacheCallback<T> callback) {
        // Deserialization runs here on the worker thread; only the callback moves to the main
        // thread.
        final Object obj = deserializeObjectFromCache(type, fileName);
        // 抛到主线程去执行回调
        if (callback != null) {
            // Handler bound to the main Looper, so onCacheLoaded runs on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The cast to T is unchecked, so no class check happens here; a mismatch shows
                    // only where the callback uses the value.
                    callback.onCacheLoaded(obj == null ? null : (T) obj);
                }
            });
        }
    }

    /**
     * 从本地读取对象
     * 
     * <br>可能的异常<br>
     *     FileNotFoundException<br>
     *     IOException<br>
     *     StreamCorruptedException<br>
     *     ClassNotFoundException<br>
     */
    private Object deserializeObjectFromCache(Class<?> type, String fileName) {
        // Stays null when the file does not exist or any read step throws.
        Object object = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        // The existence check uses getFilesDir(), the directory openFileInput reads from.
        File file = new File(mContext.getFilesDir().getAbsolutePath()
                + File.separator + fileName);
        try {
            if (file.exists()) {
                fis = this.mContext.openFileInput(fileName);
                BufferedInputStream bis = new BufferedInputStream(fis);
                ois = new ObjectInputStream(bis);
                object = ois.readObject();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeStream(ois);
            closeStream(fis);
        }
        return object;
    }

    private String getCacheName(Class<?> type) {
        return type.getSimpleName();
    }

    /**
     * Closes the specified stream.
     * @param stream The stream to close.
     */
    public static void closeStream(Closeable stream) {
        // Accepts null so finally blocks can close streams that were never opened; a failed close
        // is logged, not thrown.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e("", "Could not close stream", e);
            }
        }
    }

}
