/*
 * Holds a message string as a Runnable whose run does nothing, plus two type-name constants, "log"
 * and "business".
 */
package unnamed;

public class TaskTag extends Object implements Runnable {

    public String message;

    public static String TYPE_LOG = "log";
    public static String TYPE_BUSINESS = "business";

    public TaskTag(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void run() {

    }
}
