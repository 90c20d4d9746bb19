/*
 * Two static string helpers: placeholder formatting through Hutool's StrFormatter, and a display
 * width that counts narrow and wide characters.
 */
package unnamed;

import cn.hutool.core.text.StrFormatter;

import lombok.NonNull;

public class StringUtils {
    // 格式化字符串
    @NonNull
    public static String format(String src, Object... args) {
        return StrFormatter.format(src, args);
    }
    // 获取字符串宽度
    public static int getDisplayWidth(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            // Example: "ab中" gives 1 + 1 + 2 = 4, since code points 0 to 255 count as one column
            // and all others as two.
            int code = Character.codePointAt(str, i);
            if (code >= 0 && code <= 255) {
                count += 1;
            } else {
                count += 2;
            }
        }
        return count;
    }
}
