// Scripts of the admin pages.

function openHelpWindow(url, name) {
    window.open(url, "help", "width=760,height=560,resizable=yes,scrollbars=yes");
}

function openBrowseWindow(url, name) {
    window.open(url, "browse", "width=460,height=420,resizable=yes,scrollbars=yes");
}

// The folder picker's root list: a new root is posted at once.
function driveAlert(select) {
    select.form.submit();
}

// The folder picker's Ok: puts the chosen folder into the location field of the page that opened it.
function submitPath(path) {
    if (window.opener && !window.opener.closed) {
        window.opener.document.forms[0].applLocation.value = path;
    }
    window.close();
}
