package css.core.util;

/**
 * Checks the form of a domain name: dot-separated labels of 1 to 63 letters, digits and
 * hyphens, not starting or ending with a hyphen, at most 253 characters in all, and not all
 * digits (that would be an IP address). Returns 0 for an acceptable name (an empty one included:
 * whether a name is required is the caller's matter) and -215 otherwise.
 */
public class DomainNameValidator implements CssErrorCodes
{
	private static final int MAX_NAME_LENGTH = 253;
	private static final int MAX_LABEL_LENGTH = 63;

	private DomainNameValidator()
	{
	}

	public static int validate(String domainName)
	{
		// Stays 0 for an empty name, because the checks below run only for non-empty text.
		int status = 0;
		if (null == domainName)
		{
			status = DOMAIN_NAME_INVALID;
		}
		else if (domainName.length() > 0)
		{
			boolean allDigits = true;
			// -1 keeps trailing empty labels, so "a.b." is rejected.
			String[] labels = domainName.split("\\.", -1);
			// Once this fails, the label loop does not run, since it stops on any non-zero status.
			if (domainName.length() > MAX_NAME_LENGTH)
			{
				status = DOMAIN_NAME_INVALID;
			}
			for (int i = 0; (i < labels.length) && (0 == status); i++)
			{
				String label = labels[i];
				// The empty test comes first, so charAt is never called on an empty label such as
				// the middle one of "a..b".
				if ((label.length() == 0) || (label.length() > MAX_LABEL_LENGTH)
						|| (label.charAt(0) == '-') || (label.charAt(label.length() - 1) == '-'))
				{
					status = DOMAIN_NAME_INVALID;
				}
				for (int j = 0; (j < label.length()) && (0 == status); j++)
				{
					char c = label.charAt(j);
					if (((c < 'a') || (c > 'z')) && ((c < 'A') || (c > 'Z')) && ((c < '0') || (c > '9')) && (c != '-'))
					{
						status = DOMAIN_NAME_INVALID;
					}
					else if ((c < '0') || (c > '9'))
					{
						allDigits = false;
					}
				}
			}
			if ((0 == status) && allDigits)
			{
				status = DOMAIN_NAME_INVALID;
			}
		}
		return status;
	}
}
