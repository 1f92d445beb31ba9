/*
 * Stand-in for com.google.android.gms.tasks.Task (play-services-tasks): not the real library.
 * Only a completed task is modelled: it holds its result or its failure.
 */
package com.google.android.gms.tasks;

public class Task<TResult> {

	private final TResult result;
	private final Exception exception;

	private Task(TResult result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public static <TResult> Task<TResult> forException(Exception exception) {
		return new Task<TResult>(null, exception);
	}

	/**
	 * @return the result
	 * @throws X the failure, when it is of the given type
	 * @throws IllegalStateException the failure, when it is of another type
	 */
	public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
		if (exception == null) {
			return result;
		}
		if (exceptionType.isInstance(exception)) {
			throw exceptionType.cast(exception);
		}
		throw new IllegalStateException(exception);
	}
}
