package com.app.bfb.team.entities;

/**
 * Response data of an ApiService2 endpoint the app's jobs do not call.
 */
public class SumTeamSummaryInfo {
}
