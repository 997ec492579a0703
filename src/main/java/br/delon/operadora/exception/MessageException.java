package br.delon.operadora.exception;

import java.util.ArrayList;
import java.util.List;

public class MessageException extends Exception {

    private List<String> messages = new ArrayList<String>();

    public MessageException(final String msg, final Throwable err) {
        super(msg, err);
    }

    public MessageException() {
        super();
    }

    @Override
    public String getMessage() {
        // With an empty list nothing is appended, but the format still adds a trailing space after
        // the base message. Without a base message only the list is given.
        String joined = (messages != null && !messages.isEmpty()) ? messages.toString() : "";

        return super.getMessage() == null ? joined : String.format("%s %s", super.getMessage(), joined);
    }
}
