/*
 * Defines integer status codes of the borrowing workflow; step codes 10 to 19 are followed by 20
 * to 22 and 30 to 31, so numeric order is not flow order.
 */
package com.obvenex.shengqi.book.model;

public interface IStatus {
  int ST_OUTING_CONFIRM = 10;

  int ST_FAILED_CANCELED = 20;
  
  int ST_FAILED_RECEIVE = 30;
  
  int ST_FAILED_LOSS = 31;
 
  int ST_OUTING_TIMEOUT = 11;

  int ST_OUTED_SENDING = 12;
  int ST_OUTED_TORECIEVED = 13;
  int ST_OUTED_RECIEVE_NOT = 14;

  int ST_OUTED_RECIEVE_TIMEOUT = 15;

  int ST_RETURN_EXPAND_TOCONFIRM = 16;
  int ST_RETURN_TIMEOUT = 17;

  int ST_RETURN_CONFIRM = 18;
  int ST_RETURN_TIMEOUTCONFIRM = 19;
  
  int ST_ALL_STATUS = 100;
  int ST_NOT_FINISHED = 200;
  
  int ST_FINISHED = 300;
  
    /**
     * BookMessage.getPeriod uses reqdays only for this status, and one day for all others.
     */
    int ST_OUTED_SUCCESS = 21;
    int ST_RETURN_SUCCESS = 22;
}
