package com.brivorio.base_api.php.model.ContactSync;

/** One synced number of RData: the same fields as MobileModel. */
public class data extends MobileModel {
}
