/*
 * Calls platformRequest with ServerBridge.serverUrl on gameRef's midlet. Both statics are set by
 * reportUrl before it starts this thread.
 */
package zxt.Control;

final class ReportThread extends Thread
{
    public final void run()
    {
        try
        {
            ServerBridge.gameRef.midlet.platformRequest(ServerBridge.serverUrl);
        }
        catch(Exception exception)
        {
            System.out.println("\u8054\u7F51\u9519\u8BEF");
        }
    }
}
