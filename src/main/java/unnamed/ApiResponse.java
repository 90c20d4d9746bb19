package unnamed;

import net.obmelin.model.MyResp;

/**
 * The answer of a command, {"code":200,"message":"ok"}: the same envelope as MyResp.
 */
public class ApiResponse<T> extends MyResp<T> {
}
