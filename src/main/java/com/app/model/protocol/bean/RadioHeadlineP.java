/*
 * Carries the headline list of a server reply. The list is created empty along with the object,
 * and callers read it through the getter.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The news lines of the messages tab.
 */
public class RadioHeadlineP extends BaseProtocol {

    private List<Headline> headlines = new ArrayList<>();

    public List<Headline> getHeadlines() {
        return headlines;
    }
}
