package com.app.bfb.start_up.entities;

import com.app.bfb.marketing.entities.OperationBaseBean;

import java.util.List;

/**
 * Operation slides (the home pop-ups). Each slide is an operation with its picture, so a tap is
 * routed through OperationDispatcher.
 */
public class SlidesInfoV2 {
    public List<Slide> slides;

    /**
     * A slide is an OperationBaseBean, so it goes straight to dispatchOperation.
     */
    public static class Slide extends OperationBaseBean {
        public String img;
    }
}
