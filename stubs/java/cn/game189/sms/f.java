// Stand-in for the callback interface of the 189 SMS billing SDK (cn.game189.sms): written from
// its caller zxt.Control.SmsCallbackAdapter.
package cn.game189.sms;

/** The result of an SMS charge: a() paid, b() failed, c() error. */
public interface f {
	void a();

	void b();

	void c();
}
