/*
 * Read command whose execute() hands type, fileName and callbak to FileCacheManager, which
 * deserializes the file and posts the result.
 */
package com.synerel.vstrip.utils.filecache;

/**
 * 从本地读取的操作命令
 *
 * @param <T> 对象的类型
 */
public class CommandRead<T> extends Command<T> {

    public CommandRead() {
        super(CacheOperation.OP_READ);
    }

    @Override
    public void execute() {
        FileCacheManager.getInstance().deserializeObjectAsync(type, fileName,
                callbak);
    }

}
