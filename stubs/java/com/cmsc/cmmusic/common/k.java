// Stand-in for the CMMusic SDK's result callback (outside code): receives the server's response to
// an asynchronous call, on the caller's looper thread.
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.album.BaseRsp;

public interface k {
	void a(BaseRsp rsp);
}
