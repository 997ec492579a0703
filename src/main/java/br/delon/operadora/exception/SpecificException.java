/*
 * Subclass of MessageException that only forwards both constructors to it and adds no behavior.
 */
package br.delon.operadora.exception;

public class SpecificException extends MessageException {

    public SpecificException(final String msg, final Throwable err) {
        super(msg, err);
    }

    public SpecificException() {
        super();
    }
}
