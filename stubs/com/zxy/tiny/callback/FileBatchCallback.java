// Stand-in for Tiny's FileBatchCallback (the result of compressing several files).
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile);
}
