/*
 * A continuation that records the resumed result and re-enters the mapping collector's emit with
 * itself. This lets a suspended emit continue from its saved label.
 */
package app.ui;

import app.flow.MappingCollector;

public final class EmitContinuation extends P1.c_2 {
  public final MappingCollector collector;
  public Object result;
  public int label;

  public EmitContinuation(MappingCollector collector, N1.e_2 continuation) {
    super(continuation);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // mark the state machine as resumed before re-entering emit
    this.label |= Integer.MIN_VALUE;
    return collector.emit(null, this);
  }

}
