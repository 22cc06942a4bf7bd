package com.bririzo.helper.service;

import com.bririzo.helper.config.LabelAppEntity;

/**
 * Union mode: the label-to-app table.
 */
public final class LabelAppService {
    /**
     * Read at each call, so a per-app rename is seen.
     */
    public final String getTableName() {
        return LabelAppEntity.tableName;
    }
}
