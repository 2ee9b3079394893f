// Shared by the SDK stand-ins in stubs/: logs that a stand-in was called, with its arguments.
package sdk;

import android.util.Log;

import java.util.Arrays;

public class StubLog {
    public static void call(String helper, String method, Object... args) {
        Log.d(helper, method + Arrays.toString(args));
    }
}
