/*
 * A single list with no paging fields: the whole history comes in one answer, with the newest
 * entry at index 0.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.SpeedDating;

import java.util.List;

/**
 * The user's past speed matches, newest first.
 */
public class SpeedDatingListP extends BaseProtocol {

    private List<SpeedDating> speed_datings;

    public List<SpeedDating> getSpeed_datings() {
        return speed_datings;
    }
}
