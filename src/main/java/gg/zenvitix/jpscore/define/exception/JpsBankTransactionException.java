/*
 * Bank exception that also carries the TransactionId of the transaction involved, readable through
 * getTranId. Each constructor stores the id next to the message, the cause or both.
 */
package gg.zenvitix.jpscore.define.exception;

import gg.zenvitix.jpscore.economy.bank.def.TransactionId;

public class JpsBankTransactionException extends JpsBankException {

    /**
     * Stored as given; no constructor checks it for null.
     */
    private final TransactionId transactionId;
    public TransactionId getTranId() { return transactionId; }

    public JpsBankTransactionException(TransactionId transactionId, String message) {
        super(message);
        this.transactionId = transactionId;
    }

    public JpsBankTransactionException(TransactionId transactionId, Throwable cause) {
        super(cause);
        this.transactionId = transactionId;
    }

    public JpsBankTransactionException(TransactionId transactionId, String message, Throwable cause) {
        super(message, cause);
        this.transactionId = transactionId;
    }

}
