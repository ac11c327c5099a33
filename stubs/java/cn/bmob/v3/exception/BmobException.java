// Stand-in for the Bmob SDK's failure type, handed to listeners with a message.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}
