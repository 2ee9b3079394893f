// Stand-in for the DSBridge library's CompletionHandler (the library is not served): how a native
// method answers the page, once with complete, any number of times with setProgressData.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
