package unnamed;

final class ResetTask implements Runnable {
		
		private StatefulController owner;

				ResetTask(StatefulController owner)
				    {
					this.owner = owner;
				    }
				@Override
				public void run() {
					// Runs only when the state is not already 0, so listeners are not told about a
					// repeated reset.
					if (owner.state != 0) {
						owner.state = 0; 
						owner.stateListener.onStateChanged(0);
						owner.current = null;
					}
				}
			}
