package com.app.bfb.start_up.entities;

/**
 * One entry of the home page's type settings; the list is cached by ApiService.
 */
public class HomeTypeSettingInfo {
}
