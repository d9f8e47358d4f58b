package com.app.bfb.team.entities;

/**
 * Response data of an ApiService2 endpoint the app does not call.
 */
public class TeamMemberInfo {
}
