package com.drabetro.common;

/**
 * Posted through EventBus when the member's followed platforms change; the platform feed reloads.
 */
public class ConcernEvent {
}
