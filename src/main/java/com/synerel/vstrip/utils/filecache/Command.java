/*
 * Abstract cache command: a subclass fixes the operation in its constructor, callers fill the
 * public fields, and execute() performs the work when the cache worker thread takes it.
 */
package com.synerel.vstrip.utils.filecache;

/**
 * 本地缓存的操作命令
 */
public abstract class Command<T> {

    public enum CacheOperation {
        OP_WRITE, // 写入本地
        OP_READ,// 读取本地
    }

    private CacheOperation operation;

    public Class type; // 对象的类型
    public ICacheCallback<T> callbak; // 回调
    public String fileName; // 文件名字
    public Object object; // 要写入本地的对象

    public Command(CacheOperation op) {
        operation = op;
    }

    public CacheOperation getOperation() {
        return operation;
    }

    public abstract void execute();
}
