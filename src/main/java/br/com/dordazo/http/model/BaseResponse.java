package br.com.dordazo.http.model;

import java.util.Date;

/**
 * What every reply of the back end carries besides its own data.
 */
public class BaseResponse {

    private String message;
    /**
     * The server's clock when it answered, in epoch milliseconds in the JSON.
     */
    private Date serverDateTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getServerDateTime() {
        return serverDateTime;
    }

    public void setServerDateTime(Date serverDateTime) {
        this.serverDateTime = serverDateTime;
    }
}
