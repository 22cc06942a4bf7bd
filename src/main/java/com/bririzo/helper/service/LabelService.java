package com.bririzo.helper.service;

import com.bririzo.helper.config.LabelEntity;

/**
 * Union mode: the label table.
 */
public final class LabelService {
    /**
     * Read at each call, so a per-app rename is seen.
     */
    public final String getTableName() {
        return LabelEntity.tableName;
    }
}
