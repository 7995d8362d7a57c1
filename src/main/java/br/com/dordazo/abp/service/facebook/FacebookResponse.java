/*
 * Jackson-bound holder for a response whose top-level data array maps to a list of entries;
 * unknown JSON properties are ignored.
 */
package br.com.dordazo.abp.service.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FacebookResponse {

    private List<EntryFacebookResponse> data;

    public List<EntryFacebookResponse> getData() {
        return data;
    }

    public void setData(List<EntryFacebookResponse> data) {
        this.data = data;
    }

}
