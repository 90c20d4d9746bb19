package com.brivorio.base_api.php.model.ContactSync.Test;

import com.brivorio.base_api.php.model.ContactSync.MobileModel;

/** One number of a contact to sync: the same fields as MobileModel. */
public class myMobileModel extends MobileModel {
}
