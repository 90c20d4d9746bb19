/*
 * Unwraps server responses inside RxJava chains: apply returns the payload when the status is 200.
 * Otherwise it throws an exception chosen by status code, carrying the response message. The class
 * also has a small JSON pretty-printer: format indents text by tracking bracket depth, and
 * iJsonFormat logs the result under the GJson tag.
 */
package com.brivorio.base_api.php.model;

import android.text.TextUtils;
import android.util.Log;

import com.brivorio.base_api.php.manager.PasswordResetException;
import com.brivorio.base_api.php.manager.TokenFailedException;

import io.reactivex.functions.Function;

/**
 * 数据剥离
 */

public class ModelSeparation<T> implements Function<BaseModel<T>, T> {

    @Override
    public T apply(BaseModel<T> baseModel) throws Exception {
        // Any status other than 200, 10007 or 20001 ends in IllegalArgumentException. Downstream
        // error handlers can therefore tell the token and password-reset cases apart by exception
        // type.
        if (baseModel.getStatus() == 200) {
            return baseModel.getData();
        }else if(baseModel.getStatus() ==10007){
            throw new TokenFailedException(baseModel.getMsg());
        }else if(baseModel.getStatus() ==20001){
            throw new PasswordResetException(baseModel.getMsg());
        }else {
            throw new IllegalArgumentException(baseModel.getMsg());
        }
    }

    // 格式化JSON化字符串
    private static final String TAG = "GJson";
    public static void iJsonFormat(String message) {
        
        if (!TextUtils.isEmpty(message)) {
            Log.i(TAG, format(message));
        }
    }

    public static String format(String jsonStr) {
        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            // Indentation is written only when a new character follows a just-written newline, at
            // the current depth.
            if (level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr.length() - 1)) {
                jsonForMatStr.append(getLevelStr(level));
            }
            // Characters are handled without regard to quoting, so braces, brackets or commas
            // inside string values also start new lines.
            switch (c) {
                case '{':
                case '[':
                    jsonForMatStr.append(c + "\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    break;
                // {"a":1} becomes an opening brace and newline, then a tab, "a":1, a newline, and
                // the closing brace at depth zero.
                case '}':
                case ']':
                    jsonForMatStr.append("\n");
                    level--;
                    jsonForMatStr.append(getLevelStr(level));
                    jsonForMatStr.append(c);
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;
            }
        }

        return jsonForMatStr.toString();
    }
    private static String getLevelStr(int level) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

}
