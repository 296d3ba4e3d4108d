package app.velrario.me.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rentalor.appformwork.http.AjaxCallBack;

/**
 * Parses the response body with Gson into the bean type T that the subclass names
 * (class X extends GsonCallBackHandler&lt;Bean&gt;) and hands it to onResultSuccess.
 * Every parsed reply is passed on; the callers check result and data themselves.
 * A body that does not parse, or is empty, goes to onFailure.
 */
public class GsonCallBackHandler<T> extends AjaxCallBack<String> {

    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        T result;
        try {
            Type type = getResultType();
            result = type == null ? (T) body : (T) GSON.fromJson(body, type);
            if (result == null) {
                throw new JsonParseException("empty body");
            }
        } catch (Exception e) {
            onFailure(e, 0, "数据解析失败");
            return;
        }
        onResultSuccess(result);
    }

    /** The parsed reply, never null. */
    public void onResultSuccess(T t) {
    }

    /** T as the subclass names it, found by walking up the generic superclasses; null if raw. */
    private Type getResultType() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != GsonCallBackHandler.class) {
            Type sup = clazz.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == GsonCallBackHandler.class) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
