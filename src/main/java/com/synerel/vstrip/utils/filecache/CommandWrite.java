/*
 * Write command whose execute() passes object and fileName to FileCacheManager for serialization;
 * no callback is invoked.
 */
package com.synerel.vstrip.utils.filecache;

/**
 * 写数据到本地的操作命令
 *
 * @param <T> 对象类型
 */
public class CommandWrite<T> extends Command<T> {

    public CommandWrite() {
        super(CacheOperation.OP_WRITE);
    }

    @Override
    public void execute() {
        FileCacheManager.getInstance().serializeObjectAsync(object, fileName);
    }

}
