package com.synerel.vstrip.utils.filecache;

/**
 * 异步操作本地文件结果的回调
 *
 * <p>
 * 具体的异步回调，需要继承ICacheCallback，指定类型
 * 
 * <pre>
 *     new ICacheCallback&lt;LoginData&gt;(){
 *         {@literal @}Override
 *          public void onCacheLoaded(LoginData data) {
 *              
 *          }
 * </pre>
 * </p>
 * @param <T> 异步读取结束返回的结果
 */
public interface ICacheCallback<T> {
    /**
     * 本地缓存读取完毕的回调
     * @param obj 读取结果
     */
    void onCacheLoaded(T obj);
}
