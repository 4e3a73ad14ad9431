package cn.com.lanrator.callback;

/**
 * The receiver of a request's result, kept in RequestParams.
 */
public interface RequestCallback<T> {
}
